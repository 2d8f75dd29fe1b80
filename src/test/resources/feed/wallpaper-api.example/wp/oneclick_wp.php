["https://storage.example/wallpapers/night.png","https://storage.example/wallpapers/dunes.png"]
